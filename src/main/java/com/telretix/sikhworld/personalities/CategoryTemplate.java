package com.telretix.sikhworld.personalities;

import com.telretix.sikhworld.model.ItemTemplate;

import java.util.ArrayList;

/** Fixed English personality categories (PersonalityListActivity), a few entries each; leaves carry encrypted pages. */
public class CategoryTemplate extends ItemTemplate {
    public CategoryTemplate(int kind) {
        children = new ArrayList<>();
        switch (kind) {
            case 5:
                Title = "Sikh Personalities";
                Description = "";
                children.add(PresetTemplate.node("1", "Warriors"));
                children.add(PresetTemplate.node("3", "Scholars"));
                children.add(PresetTemplate.node("4", "More personalities"));
                children.add(PresetTemplate.node("11", "Women"));
                children.add(PresetTemplate.node("12", "Saints"));
                break;
            case 2:
                Title = "Warriors";
                Description = "";
                children.add(PresetTemplate.leaf(201, "Baba Deep Singh", "5QJnrh3GBGPt9bm0QTRHkkmeOcadV/yPRBwgRmGqXcPO7E+IJBEj5uEHZgOwbuqXQslS75NsxQu1no//v6NjAybapMnBlJhIT7EtTr2M7l0="));
                children.add(PresetTemplate.leaf(202, "Hari Singh Nalwa", "lTKAf3+4eAXGaugfSg2x94L/UW1hQfqwjQ+lpWh+cDg2M3ip+EQBOUJTugPlujvSZRS2XviBSEDQyn5zGndnVA=="));
                break;
            case 3:
                Title = "Scholars";
                Description = "";
                children.add(PresetTemplate.leaf(301, "Bhai Gurdas", "/ILXtQ6cllAEI0IuwcAmeT6pUqttKnAtJk5TBxF72ty+KI8Vr5QVVf/tsrZhUx66dPouo1EDEZb0hD+QUzbvxkEsqudk3ALw8BUcwB3r9DQ="));
                children.add(PresetTemplate.leaf(302, "Bhai Nand Lal", "kd9hbzEYYNaVoxYadSVnfvkn6p0Z3yvp9eNtruJLm511B1+rLyr1828zulNbuO6heIAH++8Dy3FgO1fqeJUrHg=="));
                break;
            case 4:
                Title = "More personalities";
                Description = "";
                break;
            case 0:
                Title = "Women";
                Description = "";
                children.add(PresetTemplate.leaf(1, "Mata Gujri", "4v2RNk+0bKlVMvZkCf8wc2QmAK28Q2hWtVKPEaVuIJDuWzB8/hu6j00K09AGry8z"));
                children.add(PresetTemplate.leaf(2, "Mai Bhago", "doztYqq35ReXMQ1YFoSas8aHPAfhZUDvy5hTP3QF///rj21nHxiaEMPoHrPvdh7ytlZ++BcN0zh85JEg+51FuQ=="));
                break;
            case 1:
                Title = "Saints";
                Description = "";
                children.add(PresetTemplate.leaf(101, "Baba Buddha", "IhrUBHvqzD2wsFqIQZyjavBSwxXjMrHHbVZgRrtGTq4zV1kpE8IbE+tXyPqpWa/rML0sB6+u2oz5OTVDBMQmztdidHDv1cWV6yW9jBi7HLI="));
                break;
        }
    }
}
